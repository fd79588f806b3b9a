// Stand-in for androidx.webkit's feature table (androidx.webkit is not served here): one optional
// WebView feature, its public name and whether this WebView supports it.
package features;

public interface Feature {
    String getName();

    boolean isSupported();
}
