/*
 * Checks that IOUtil.getAssetsFileContent decodes a UTF-8 asset whole when it is longer than one
 * 8192-byte read. The asset utf8.txt must hold exactly the 2800 characters built below, 8400
 * bytes.
 */
package uoff.game.monkey.run;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IOUtilTest {

    @Test
    public void anAssetLongerThanOneReadKeepsACharacterSplitBetweenTwoReads() {
        // 2800 three-byte characters: the 2731st spans bytes 8190..8192, across the 8192-byte reads
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 2800; i++) {
            text.append('中');
        }
        assertEquals(text.toString(),
                IOUtil.getAssetsFileContent(RuntimeEnvironment.getApplication(), "utf8.txt"));
    }
}
