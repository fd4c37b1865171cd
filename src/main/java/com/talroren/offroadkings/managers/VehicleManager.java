/*
 * Builds one object for each of sixteen vehicle classes, lists eleven of them in a fixed order and
 * tracks the current vehicle, starting with the jeep. selectVehicle maps a VehicleType to its
 * prebuilt object, and getRandomVehicles draws from the list relative to the current one. reset
 * drops the shared instance, so the next getInstance call builds fresh vehicles and restores the
 * jeep.
 */
package com.talroren.offroadkings.managers;

import com.talroren.offroadkings.vehicles.AbstractVehicle;
import com.talroren.offroadkings.vehicles.AbstractVehicle.VehicleType;
import com.talroren.offroadkings.vehicles.ChargerVehicle;
import com.talroren.offroadkings.vehicles.DumpTruckVehicle;
import com.talroren.offroadkings.vehicles.JeepVehicle;
import com.talroren.offroadkings.vehicles.LimoVehicle;
import com.talroren.offroadkings.vehicles.MonsterTruckVehicle;
import com.talroren.offroadkings.vehicles.MotoCrossVehicle;
import com.talroren.offroadkings.vehicles.PoliceVehicle;
import com.talroren.offroadkings.vehicles.SUVVehicle;
import com.talroren.offroadkings.vehicles.SchoolBusVehicle;
import com.talroren.offroadkings.vehicles.SpeedBikeVehicle;
import com.talroren.offroadkings.vehicles.SportsCarVehicle;
import com.talroren.offroadkings.vehicles.TruckVehicle;
import com.talroren.offroadkings.vehicles.specialvehicles.AmbulanceVehicle;
import com.talroren.offroadkings.vehicles.specialvehicles.FireTruckVehicle;
import com.talroren.offroadkings.vehicles.specialvehicles.LondonBusVehicle;
import com.talroren.offroadkings.vehicles.specialvehicles.TrailerVehicle;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class VehicleManager
{
	private static VehicleManager instance = new VehicleManager();

	/**
	 * Holds eleven vehicles; the ambulance, fire truck, London bus, police and trailer objects can
	 * be selected but are not listed, so getRandomVehicles never returns them.
	 */
	private ArrayList<AbstractVehicle> vehicles;
	private AbstractVehicle truckVehicle;
	private AbstractVehicle suvVehicle;
	private AbstractVehicle limoVehicle;
	private AbstractVehicle monsterTruckVehicle;
	private AbstractVehicle ambulanceVehicle;
	private AbstractVehicle chargerVehicle;
	private AbstractVehicle fireTruckVehicle;
	private AbstractVehicle jeepVehicle;
	private AbstractVehicle londonBusVehicle;
	private AbstractVehicle policeVehicle;
	private AbstractVehicle schoolBusVehicle;
	private AbstractVehicle sportsCarVehicle;
	private AbstractVehicle trailerVehicle;
	private AbstractVehicle dumpTruckVehicle;
	private AbstractVehicle motocrossBikeVehicle;
	private AbstractVehicle speedBikeVehicle;
	private AbstractVehicle currentVehicle;

	private VehicleManager()
	{
		vehicles = new ArrayList<AbstractVehicle>();
		truckVehicle = new TruckVehicle();
		suvVehicle = new SUVVehicle();
		limoVehicle = new LimoVehicle();
		monsterTruckVehicle = new MonsterTruckVehicle();
		ambulanceVehicle = new AmbulanceVehicle();
		chargerVehicle = new ChargerVehicle();
		fireTruckVehicle = new FireTruckVehicle();
		jeepVehicle = new JeepVehicle();
		londonBusVehicle = new LondonBusVehicle();
		policeVehicle = new PoliceVehicle();
		schoolBusVehicle = new SchoolBusVehicle();
		sportsCarVehicle = new SportsCarVehicle();
		trailerVehicle = new TrailerVehicle();
		dumpTruckVehicle = new DumpTruckVehicle();
		motocrossBikeVehicle = new MotoCrossVehicle();
		speedBikeVehicle = new SpeedBikeVehicle();
		// The insertion order here is the order getVehicles returns and the index range
		// getRandomVehicles samples from.
		addVehicle(jeepVehicle);
		addVehicle(suvVehicle);
		addVehicle(motocrossBikeVehicle);
		addVehicle(monsterTruckVehicle);
		addVehicle(limoVehicle);
		addVehicle(sportsCarVehicle);
		addVehicle(chargerVehicle);
		addVehicle(truckVehicle);
		addVehicle(schoolBusVehicle);
		addVehicle(dumpTruckVehicle);
		addVehicle(speedBikeVehicle);
		currentVehicle = jeepVehicle;
	}

	public static VehicleManager getInstance()
	{
		if (instance == null)
		{
			instance = new VehicleManager();
		}
		return instance;
	}

	public static void reset()
	{
		instance = null;
	}

	public final void selectVehicle(VehicleType type)
	{
		// Selecting the type already current keeps the same object. A null type passes this test
		// and then throws NullPointerException from the switch.
		if (type != currentVehicle.getVehicleType())
		{
			switch (type)
			{
			case AMBULANCE:
				setCurrentVehicle(ambulanceVehicle);
				break;
			case CHARGER:
				setCurrentVehicle(chargerVehicle);
				break;
			case FIRE_TRUCK:
				setCurrentVehicle(fireTruckVehicle);
				break;
			case JEEP:
				setCurrentVehicle(jeepVehicle);
				break;
			case LONDON_BUS:
				setCurrentVehicle(londonBusVehicle);
				break;
			case POLICE:
				setCurrentVehicle(policeVehicle);
				break;
			case DUMP_TRUCK:
				setCurrentVehicle(dumpTruckVehicle);
				break;
			case SCHOOL_BUS:
				setCurrentVehicle(schoolBusVehicle);
				break;
			case SPORTS_CAR:
				setCurrentVehicle(sportsCarVehicle);
				break;
			case LIMO:
				setCurrentVehicle(limoVehicle);
				break;
			case TRAILER:
				setCurrentVehicle(trailerVehicle);
				break;
			case TRUCK:
				setCurrentVehicle(truckVehicle);
				break;
			case MONSTERTRUCK:
				setCurrentVehicle(monsterTruckVehicle);
				break;
			case SUV:
				setCurrentVehicle(suvVehicle);
				break;
			case MOTOCROSS_BIKE:
				setCurrentVehicle(motocrossBikeVehicle);
				break;
			case SPEED_BIKE:
				setCurrentVehicle(speedBikeVehicle);
				break;
			// Types without a case fall back to the jeep.
			default:
				setCurrentVehicle(jeepVehicle);
			}
		}
	}

	/**
	 * Returns the same police object that selecting POLICE makes current, even though it is not in
	 * the vehicles list.
	 */
	public final AbstractVehicle getPoliceVehicle()
	{
		return policeVehicle;
	}

	/**
	 * A null argument gives a new JeepVehicle, a different object from jeepVehicle that is not in
	 * the list.
	 */
	private void setCurrentVehicle(AbstractVehicle vehicle)
	{
		if (vehicle != null)
		{
			currentVehicle = vehicle;
		}
		else
		{
			currentVehicle = new JeepVehicle();
		}
	}

	public final AbstractVehicle getCurrentVehicle()
	{
		return currentVehicle;
	}

	private void addVehicle(AbstractVehicle vehicle)
	{
		// Null vehicles are not added.
		if ((vehicle != null) && (vehicles != null))
		{
			vehicles.add(vehicle);
		}
	}

	/**
	 * Returns the manager's own list, so changes by a caller affect getRandomVehicles and later
	 * callers.
	 */
	public final ArrayList<AbstractVehicle> getVehicles()
	{
		return vehicles;
	}

	// picks three distinct vehicles whose type differs from the current one
	public final Set<AbstractVehicle> getRandomVehicles()
	{
		Set<AbstractVehicle> random = new HashSet<AbstractVehicle>();
		// Stops only once three different vehicles are held, so it needs at least three listed
		// vehicles whose type differs from the current one; with fewer it keeps drawing.
		while (random.size() < 3)
		{
			// MathUtils.random with int arguments includes both bounds, so r covers every index
			// from 0 to size minus 1. Example with the jeep current: draws of 0, 3, 3, 5 and 7
			// skip the jeep, add the monster truck, ignore the repeat, then add the sports car and
			// the truck.
			int r = MathUtils.random(0, vehicles.size() - 1);
			AbstractVehicle v = vehicles.get(r);
			if (v.getVehicleType() != currentVehicle.getVehicleType())
			{
				random.add(v);
			}
		}
		return random;
	}
}
