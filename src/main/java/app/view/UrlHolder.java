package app.view;

import java.net.URL;

/**
 * Wrapper around a {@link URL}.
 */
public final class UrlHolder {

	public UrlHolder(URL url) {
		this.url = url;
	}

	public final URL url;

	@Override
	public final String toString() {
		// A null url makes this throw NullPointerException.
		return url.toString();
	}
}
