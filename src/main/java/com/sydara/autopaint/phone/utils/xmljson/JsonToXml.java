/*
 * Converts JSON object text into XML text. The Builder parses the JSON, appendObject walks each
 * key in turn, and appendValue writes one element per value, recursing into nested objects and
 * flattening arrays into repeated elements. The result is held in a JsonToXml and read back
 * through toString. No root element is added, so a top-level object with two keys yields two
 * sibling elements.
 */
package com.sydara.autopaint.phone.utils.xmljson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON object text to XML: each key becomes an element, an array repeats its key's element.
 * {"A":{"B":1,"C":[2,3]}} gives &lt;A&gt;&lt;B&gt;1&lt;/B&gt;&lt;C&gt;2&lt;/C&gt;&lt;C&gt;3&lt;/C&gt;&lt;/A&gt;.
 */
public class JsonToXml {
    private final String mXml;

    private JsonToXml(String xml) {
        mXml = xml;
    }

    @Override
    public String toString() {
        return mXml;
    }

    public static class Builder {
        private final String mJson;

        public Builder(String json) {
            mJson = json;
        }

        public JsonToXml build() {
            StringBuilder xml = new StringBuilder();
            try {
                appendObject(xml, new JSONObject(mJson));
            } catch (JSONException e) {
                // Malformed JSON, or text that is not an object, comes out as an unchecked
                // IllegalArgumentException wrapping the parse error.
                throw new IllegalArgumentException(e);
            }
            return new JsonToXml(xml.toString());
        }

        private static void appendObject(StringBuilder xml, JSONObject object) throws JSONException {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                appendValue(xml, key, object.get(key));
            }
        }

        private static void appendValue(StringBuilder xml, String key, Object value) throws JSONException {
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                // Each entry reuses the array's key, so {"C":[2,3]} writes two C elements, an
                // empty array writes nothing, and a nested array flattens under the same key.
                for (int i = 0; i < array.length(); i++) {
                    appendValue(xml, key, array.get(i));
                }
                return;
            }
            xml.append('<').append(key).append('>');
            if (value instanceof JSONObject) {
                appendObject(xml, (JSONObject) value);
            } else if (value != JSONObject.NULL) {
                // Ampersands are replaced first, so the entities added for angle brackets are not
                // escaped a second time.
                xml.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            }
            xml.append("</").append(key).append('>');
        }
    }
}
