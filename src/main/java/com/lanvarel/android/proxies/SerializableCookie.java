/*
 * Copies every field of an Apache HttpClient Cookie into plain fields when constructed, so the
 * snapshot can be saved with Java serialization. Each getter returns the copied value, except
 * getPorts, which returns null because ports are not copied.
 */
package com.lanvarel.android.proxies;

import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;

/**
 *         A simple class to make the Apache client cookie serializable, for
 *         persistent storage
 */
public class SerializableCookie implements Cookie, Serializable {

	/**
	 * A fixed UID lets previously stored instances still deserialize after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private String m_name;
	private String m_value;
	private Date m_expiryDate;
	private String m_domain;

	private String m_comment;
	private String m_commentUrl;
	private String m_path;
	private boolean m_isPersistent;
	private boolean m_isSecure;
	private int m_version;

	/**
	 * c must be non-null. The expiry Date is the same object the source returns, not a new copy.
	 */
	public SerializableCookie(Cookie c) {
		m_comment = c.getComment();
		m_commentUrl = c.getCommentURL();
		m_domain = c.getDomain();
		m_expiryDate = c.getExpiryDate();
		m_name = c.getName();
		m_path = c.getPath();
		m_value = c.getValue();
		m_version = c.getVersion();
		m_isPersistent = c.isPersistent();
		m_isSecure = c.isSecure();
	}

	@Override
	public String getComment() {
		return m_comment;
	}

	@Override
	public String getCommentURL() {
		return m_commentUrl;
	}

	@Override
	public String getDomain() {
		return m_domain;
	}

	@Override
	public Date getExpiryDate() {
		return m_expiryDate;
	}

	@Override
	public String getName() {
		return m_name;
	}

	@Override
	public String getPath() {
		return m_path;
	}

	@Override
	public int[] getPorts() {
		// Ports are never copied from the source cookie, so every instance reports none.
		return null;
	}

	@Override
	public String getValue() {
		return m_value;
	}

	@Override
	public int getVersion() {
		return m_version;
	}

	@Override
	public boolean isExpired(Date date) {
		// compute if cookie is expired; session cookies have no expiry date
		Date expiry = m_expiryDate;
		// A null expiry never expires. An expiry equal to the given date is not yet expired; only
		// a strictly earlier one is.
		if (expiry != null && expiry.compareTo(date) < 0) {
			// expired date is before date to compare
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isPersistent() {
		return m_isPersistent;
	}

	@Override
	public boolean isSecure() {
		return m_isSecure;
	}

}
