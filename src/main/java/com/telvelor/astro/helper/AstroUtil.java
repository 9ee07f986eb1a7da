package com.telvelor.astro.helper;

import android.util.Log;

import com.telvelor.astro.entity.Astro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Some utilities for astro data handling.
 * */
public class AstroUtil {

	/**
	 * Transform a json string to astro list
	 * 
	 * @param json
	 *            String
	 * @return List<Astro> In the error situation, will return the entries
	 *         parsed so far.
	 * */
	public static List<Astro> jsonToAstroList(String json) {
		// One Astro is added per array element. On a JSONException the list built so far is
		// returned, so the result is never null.
		List<Astro> astroList = new ArrayList<Astro>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				Astro astro = parseJSONObjectToAstro(obj);
				astroList.add(astro);
			}
			return astroList;

		} catch (JSONException e) {
			Log.i("Astro", "Failed to extrace astro data: ", e);
		}
		return astroList;
	}

	/**
	 * Fields are read in this order, so a missing or mistyped key leaves it and every later field
	 * unset. The partly filled object is still returned.
	 */
	private static Astro parseJSONObjectToAstro(JSONObject j) {
		Astro astro = new Astro();
		try {
			astro.setColor(j.getString("color"));
			astro.setNumber(j.getString("number"));
			astro.setMatch(j.getInt("match"));
			astro.setFinancing(j.getInt("financing"));
			astro.setLove(j.getInt("love"));
			astro.setContent(j.getString("content"));
			astro.setAstroType(j.getInt("astro_type"));
			astro.setTimestamp(j.getLong("timestamp"));
			astro.setTitle(j.getString("title"));

		} catch (Exception e) {
			Log.i("Astro", "Failed to parse astro data: ", e);
		}
		return astro;
	}

	/**
	 * @throws IOException
	 * */
	public static String inputStreamToString(InputStream is) throws IOException {
		// A failed read is logged and thrown on to the caller.
		String json = null;
		  try{
	            //convert inputstream to  String
	            // Bytes are decoded with the platform default charset, and the stream is left open
	            // for the caller to close.
	            ByteArrayOutputStream outputstream = new ByteArrayOutputStream();  
	            byte[] buffer = new byte[1024];
	            int len;  
	            while ((len=is.read(buffer )) > 0) {
	                outputstream.write(buffer, 0, len);
	            }
	            json = outputstream.toString();
	            
	           }catch(Exception e){
	            Log.i("Astro", "Failed to extrace inputstream: ",e);
	            throw e;
	           }
	     return json;
	}
}
