package com.talroren.offroadkings.track.hazards;

import com.talroren.offroadkings.entities.TrackData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Draws the terrain fill as one textured triangle strip built from the track's height data, using
 * its own shader.
 */
public final class TerrainRenderer
{	
	//Reference to the shader that draws the terrain.
	private ShaderProgram shader;
	
	//Reference to the vertex and fragment shader sources.
	private String vertexSource;
	private String fragmentSource;
	
	//Mesh with attributes and behavior for rendering the terrain material.
	private Mesh mesh;
	
	//Texture drawn on the terrain mesh.
	private Texture texture;
	
	/**
	 * Needs a live GL context, because the shader is compiled and the mesh allocated here. A
	 * failed compile throws with the shader log. ShaderProgram.pedantic is static, so the setting
	 * applies to every shader created afterwards.
	 */
	public TerrainRenderer(Texture texture)
	{
		//Texture used when rendering.
		this.texture = texture;
		
		//The vertex shader program.
		vertexSource = "attribute vec4 a_position;\n"
			+ "attribute vec2 a_texCoord;\n"
			+ "uniform mat4 u_worldView;\n"
			+ "\n"
			+ "varying vec2 v_texCoord;\n"
			+ "\n"
			+ "void main() {\n"
			+ "    v_texCoord = a_texCoord;\n"
			+ "    gl_Position = u_worldView * a_position;\n"
			+ "}";
			
		//The fragment shader program.
		fragmentSource = "#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "\n"
			+ "varying vec2 v_texCoord;\n"
			+ "uniform sampler2D u_Texture;\n"
			+ "\n"
			+ "void main() {\n"
			+ "    gl_FragColor = texture2D(u_Texture, v_texCoord);\n"
			+ "}";
		
		//Don't fail on uniforms or attributes the shader doesn't declare.
		ShaderProgram.pedantic = false;
		
		//Compile the terrain shader.
		ShaderProgram temp = new ShaderProgram(vertexSource, fragmentSource);
		
		//Make sure the shader is valid.
		if (!temp.isCompiled())
			throw new IllegalStateException(temp.getLog());
		
		//Stored the validated shader.
		shader = temp;
		
		//Create the mesh, two attributes will be applied to each vertex: position and texture coordinates.
		mesh = new Mesh(true, 50000, 0, new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
						new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE));					
	}
	
	public void render(OrthographicCamera camera, TrackData data) 
	{
		if (data == null) return;
		
		// heights must hold x,y,u,v for each vertex to match the two 2-component attributes. The
		// mesh holds at most 50000 vertices, which is 200000 floats.
		mesh.setVertices(data.heights);
		
		//Start the shader and pass the world projection matrix to the shader.
		shader.begin();
		shader.setUniformMatrix("u_worldView", camera.combined);
		shader.setUniformi("u_Texture", 0);
		
		//Bind the current texture.
		Gdx.graphics.getGL20().glEnable(GL20.GL_TEXTURE_2D);			
		// Unit 0 is made active before binding so the sampler reads the terrain texture from unit
		// 0.
		Gdx.graphics.getGL20().glActiveTexture(GL20.GL_TEXTURE0);
		texture.bind();
		
		//Render the mesh.
		mesh.render(shader, GL20.GL_TRIANGLE_STRIP);
		
		//Stop the shader.
		shader.end();		
	}
	
	public void release() 
	{
		// Only the shader and mesh are released. The texture belongs to the caller.
		shader.dispose();
		mesh.dispose();
	}
}
