/* Stand-in for skin-support's SkinCompatActivity (skin.support, not on Maven Central): an
 * AppCompatActivity; no skins exist in this app, so views keep their own resources. */
package skin.support.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty body, unlike skin-support's, which installs skin-aware view inflation.
 */
public class SkinCompatActivity extends AppCompatActivity {
}
