package com.talroren.offroadkings;

import static org.junit.Assert.assertEquals;

import com.talroren.offroadkings.analytics.ClockService;
import com.talroren.offroadkings.analytics.GameEventListener;
import com.talroren.offroadkings.analytics.PlatformServices;
import com.talroren.offroadkings.analytics.ScreenNavigator;
import com.talroren.offroadkings.callbacks.AdManager;
import com.talroren.offroadkings.callbacks.AnalyticsTracker;
import com.talroren.offroadkings.callbacks.GameServices;
import com.talroren.offroadkings.callbacks.SocialController;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startGoesThroughCreateStartResumeAndHandsTheGameItsFourServices() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();

        // the service each of the game's service fields holds, by the field's interface
        Map<Class<?>, Class<?>> services = new HashMap<Class<?>, Class<?>>();
        for (Field field : OffRoadKingsGame.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object service = field.get(activity.getApplicationListener());
            if (service != null) {
                services.put(field.getType(), service.getClass());
            }
        }
        assertEquals(GameServices.class, services.get(PlatformServices.class));
        assertEquals(AnalyticsTracker.class, services.get(ScreenNavigator.class));
        assertEquals(SocialController.class, services.get(ClockService.class));
        assertEquals(AdManager.class, services.get(GameEventListener.class));
    }
}
