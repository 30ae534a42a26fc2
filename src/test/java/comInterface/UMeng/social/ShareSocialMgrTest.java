/*
 * Tests ShareSocialMgr after it is set up with the started activity. Shares are observed through
 * "UMSocial" log lines, which await polls until a matching line appears.
 */
package comInterface.UMeng.social;

import static com.fensaria.gt365.fish.AppHarness.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareSocialMgrTest {
	/**
	 * postContent and the share board add this image to their text, but quickShare does not.
	 */
	private static final String IMAGE = "image=http://cdn.example/GameGroup/image/star31cn.png";

	@Before
	public void init() {
		ShareSocialMgr.getInstance().initConfig(start());
	}

	private boolean shared(String text) {
		for (String line : logs("UMSocial"))
			if (line.contains(text))
				return true;
		return false;
	}

	@Test
	public void quickShareSharesNameAndText() throws Exception {
		ShareSocialMgr.getInstance().quickShare("初尝胜利", "首次胡牌。");
		await(() -> shared("text=初尝胜利 首次胡牌。"));
	}

	@Test
	public void postContentSharesDirectlyToSina() throws Exception {
		ShareSocialMgr.postContent("大鱼", "捕到金鲨");
		await(() -> shared("share to=SINA text=大鱼 捕到金鲨 " + IMAGE));
		await(() -> logs("ShareSocialMgr").stream().anyMatch(line -> line.contains("分享完成")));
	}

	@Test
	public void shareBoardOpensWithTextAndImage() throws Exception {
		ShareSocialMgr.getInstance().openShareBoard("大鱼", "捕到金鲨");
		// The board lists all five platforms in the SDK's order.
		await(() -> shared("share board [SINA, QZONE, TENCENT, RENREN, DOUBAN] text=大鱼 捕到金鲨 " + IMAGE));
		// The shared line has the same text quickShare uses, plus the image.
		ShareSocialMgr.testOrderClick();
		await(() -> shared("text=初尝胜利 首次胡牌。 " + IMAGE));
	}
}
