/*
 * Response parser that checks only XmlResponses.access$300 on the element. A true result yields
 * WPS_ERROR_SERVER_UNAVAILABLE and anything else yields WPS_OK; the second value is always null,
 * and session and time are not used.
 */
package com.fenbetia;

import org.w3c.dom.Element;

class WpsResponseParser
  implements ResponseParser<Void>
{
  private WpsResponseParser()
  {
  }

  WpsResponseParser(XmlResponsesAccess access)
  {
    this();
  }

  @Override
  public ValuePair<WpsStatus, Void> parseResponse(Element element, Session session, long time)
  {
    if (XmlResponses.access$300(element))
      return ValuePair.create(WpsStatus.WPS_ERROR_SERVER_UNAVAILABLE, null);

    return ValuePair.create(WpsStatus.WPS_OK, null);
  }
}
