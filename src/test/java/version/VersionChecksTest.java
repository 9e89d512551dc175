package version;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the app's own Application is not in the build yet
public class VersionChecksTest {
    @Test
    public void checksFollowTheRunningSdk() {
        assertTrue(VersionChecks.INSTANCE.isOreoOrLater());
        assertTrue(VersionChecks.INSTANCE.isQOrLater());
    }
}
