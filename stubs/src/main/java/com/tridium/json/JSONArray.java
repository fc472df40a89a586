/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.json;

import java.util.Collection;

/** A JSON array: org.json's. */
public class JSONArray extends org.json.JSONArray
{
  public JSONArray() { }

  public JSONArray(Collection<?> values) { super(values); }
}
