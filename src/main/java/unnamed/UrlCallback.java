/*
 * Callback for loaded URLs, with one method taking the URL alone and another also taking a name.
 */
package unnamed;

import java.net.URL;

interface UrlCallback {
  void onLoadNamed(URL url, String name);

  void onLoad(URL url);
}
