/*
 * Robolectric tests that check the generated R class against the app's packaged resources, all
 * through one application context and its Resources. One test walks every nested R class by
 * reflection and requires each field's id to map back to the same type and entry name. The others
 * check the manifest label, icon and theme, theme attribute references, dev-server settings, and
 * that a bundled font and drawable load.
 */
package ch.mycomp.fintracemobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Dots in entry names such as Theme.App.SplashScreen appear as underscores in R field
        // names, so they are converted before comparing.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void manifestAndThemesUseTheirResources() {
    ApplicationInfo app = context.getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.style.AppTheme, app.theme);
    assertReference(R.style.AppTheme, android.R.attr.colorPrimary, R.color.colorPrimary);
    assertReference(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground, R.color.splashscreen_background);
    assertReference(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenAnimatedIcon, R.drawable.splashscreen_logo);
  }

  private void assertReference(int style, int attr, int expected) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    // Passing false keeps the reference unresolved, so value.data holds the referenced resource id
    // rather than, say, the final colour value.
    theme.resolveAttribute(attr, value, false);
    assertEquals(expected, value.data);
  }

  @Test
  public void devServerIsFoundByName() {
    String pkg = context.getPackageName();
    // getIdentifier returns 0 for an unknown name, and getInteger then throws, so a missing
    // resource fails the test.
    assertEquals(8081, res.getInteger(res.getIdentifier("react_native_dev_server_port", "integer", pkg)));
    assertEquals("localhost", res.getString(res.getIdentifier("react_native_dev_server_ip", "string", pkg)));
  }

  @Test
  public void fontsAndIconsLoad() throws Exception {
    try (InputStream font = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_antdesign)) {
      // Only checks the first four bytes of the raw font.
      assertArrayEquals(new byte[] {0, 1, 0, 0}, font.readNBytes(4));
    }
    assertNotNull(res.getDrawable(R.drawable.node_modules_reactnavigation_elements_lib_module_assets_backicon, null));
  }
}
