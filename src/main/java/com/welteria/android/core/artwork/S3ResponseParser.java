/*
 * Reads an XML stream, such as an S3 response, and returns the text of the first Key element, or
 * null if there is none.
 */
package com.welteria.android.core.artwork;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class S3ResponseParser
{
	public static String parseKey(final InputStream s3MetadataInputStream) throws IOException, XmlPullParserException {
		final XmlPullParser xmlPullParser = Xml.newPullParser();
		// With namespaces off, getName gives the raw tag name, so a prefixed tag would not match
		// plain Key.
		xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		xmlPullParser.setInput(s3MetadataInputStream, "UTF-8");

		String result = null;
		// Advances event by event until a start tag named Key. Reaching the end of the document
		// first returns null.
		while (xmlPullParser.getEventType() != XmlPullParser.START_TAG || !"Key".equals(xmlPullParser.getName())) {
			xmlPullParser.next();
			if (xmlPullParser.getEventType() == XmlPullParser.END_DOCUMENT) {
				return result;
			}
		}
		xmlPullParser.next();
		// Only text directly after the start tag counts. An empty element such as <Key></Key>
		// gives END_TAG next, so the result is null.
		if (xmlPullParser.getEventType() == XmlPullParser.TEXT) {
			result = xmlPullParser.getText();
		}
		return result;
	}
}
