/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.json;

import java.io.Reader;

/** Reads JSON text: org.json's. */
public class JSONTokener extends org.json.JSONTokener
{
  public JSONTokener(Reader reader) { super(reader); }
}
