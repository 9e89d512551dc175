/*
 * Asserts, under Robolectric's emulated Android runtime, that both VersionChecks helpers report
 * true for the SDK level these tests run at.
 */
package version;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionChecksTest {
    @Test
    public void checksFollowTheRunningSdk() {
        assertTrue(VersionChecks.INSTANCE.isOreoOrLater());
        assertTrue(VersionChecks.INSTANCE.isQOrLater());
    }
}
