/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.json;

/** A JSON object: org.json's, handing out its arrays as this package's JSONArray. */
public class JSONObject extends org.json.JSONObject
{
  public JSONObject() { }

  public JSONObject(JSONTokener tokener) { super(tokener); }

  @Override
  public Object get(String key)
  {
    Object v = super.get(key);
    return v instanceof org.json.JSONArray && !(v instanceof JSONArray) ? new JSONArray(((org.json.JSONArray)v).toList()) : v;
  }
}
