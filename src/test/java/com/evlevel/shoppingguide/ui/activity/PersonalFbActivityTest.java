/*
 * Robolectric tests drive PersonalFbActivity's feedback form against the Backend rule, which keeps
 * each submitted form as a map in backend.feedback. fill picks a category in the grid, types
 * detail and email, and presses commit. assertRefused idles the main looper and checks the toast,
 * that the button is still enabled, that the page is still open and that no commit request was
 * sent. The tests cover a good submission, each validation refusal, the character counter, a
 * failed commit, and the goods-error mode started with goods id and name extras.
 */
package com.evlevel.shoppingguide.ui.activity;

import static com.evlevel.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app543879.R;
import com.evlevel.shoppingguide.backend.Backend;
import com.evlevel.shoppingguide.presenter.apresenter.PersonalFbPresenterImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PersonalFbActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private PersonalFbActivity activity;

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(PersonalFbActivity.class, intent).setup().get();
    }

    private Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), PersonalFbActivity.class);
    }

    private void fill(int categoryPosition, String detail, String email) {
        GridView grid = activity.findViewById(R.id.grid_fb_category);
        // The grid child at that position is passed as the clicked view, together with the
        // position and id.
        grid.performItemClick(grid.getChildAt(categoryPosition), categoryPosition, categoryPosition);
        ((EditText) activity.findViewById(R.id.edt_feedback_detail)).setText(detail);
        ((EditText) activity.findViewById(R.id.edt_feedback_email)).setText(email);
        activity.findViewById(R.id.btn_feedback_commit).performClick();
    }

    private void assertRefused(String message) {
        // Idling the main looper lets any posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_feedback_commit).isEnabled());
        assertFalse(activity.isFinishing());
        assertFalse(backend.requests.contains("feedback/commit"));
    }

    @Test
    public void aPickedCategoryWithDetailAndEmailReachesTheBackendAndClosesThePage() {
        open(intent());
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        // Category 1 is 页面问题. The padded detail reaches the backend without its surrounding
        // spaces.
        fill(1, " 首页加载有点慢 ", "me@mail.example");
        waitUntil(() -> activity.isFinishing());
        // The backend keeps one map per submitted form.
        assertEquals(1, backend.feedback.size());
        Map<String, String> feedback = backend.feedback.get(0);
        assertEquals("页面问题", feedback.get("category"));
        assertEquals("首页加载有点慢", feedback.get("detail"));
        assertEquals("me@mail.example", feedback.get("email"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyDetailSendsNothing() {
        open(intent());
        // A detail made only of spaces counts as empty.
        fill(0, "   ", "me@mail.example");
        assertRefused("请填写详细意见");
    }

    @Test
    public void noCategorySendsNothing() {
        // Detail without any chosen category is refused with the type prompt.
        open(intent());
        ((EditText) activity.findViewById(R.id.edt_feedback_detail)).setText("很好用");
        activity.findViewById(R.id.btn_feedback_commit).performClick();
        assertRefused("请选择反馈类型");
    }

    @Test
    public void anEmailThatIsNoAddressSendsNothing() {
        open(intent());
        // An email without a domain is refused.
        fill(0, "很好用", "me@");
        assertRefused("请填写正确的邮箱地址");
    }

    @Test
    public void theCounterFollowsTheTypedText() {
        open(intent());
        TextView counter = activity.findViewById(R.id.tv_feedback_detail_length);
        assertEquals("0/200", counter.getText().toString());
        ((EditText) activity.findViewById(R.id.edt_feedback_detail)).setText("优惠券领不了");
        // The counter shows the typed length out of 200, here six characters.
        assertEquals("6/200", counter.getText().toString());
    }

    @Test
    public void aFailedCommitKeepsThePageOpen() {
        backend.fail("feedback/commit");
        open(intent());
        // An empty email passes validation, since the failure toast shows the commit request was
        // sent.
        fill(2, "领券失败", "");
        waitUntil(() -> "提交失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.btn_feedback_commit).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theGoodsErrorModeShowsTheGoodsNameAndTheErrorKinds() {
        // Goods id and name extras switch the page to goods-error mode, which hides the category
        // grid.
        open(intent().putExtra(PersonalFbPresenterImpl.EXTRA_GOODS_ID, "101")
                .putExtra(PersonalFbPresenterImpl.EXTRA_GOODS_NAME, "纯棉短袖T恤"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_fb_error_goods_info).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_grid_fb_category_base).getVisibility());
        assertEquals("纯棉短袖T恤", ((TextView) activity.findViewById(R.id.tv_fb_error_goods_name)).getText().toString());
        ViewGroup tags = activity.findViewById(R.id.flowlayout_fb_goods_error_category);
        assertEquals(4, tags.getChildCount());
        assertEquals("价格不符", ((TextView) tags.getChildAt(1)).getText().toString());
        // Tapping tag 1 selects 价格不符 as the category, and the goods id is sent with the form.
        tags.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.edt_feedback_detail)).setText("券后价不对");
        activity.findViewById(R.id.btn_feedback_commit).performClick();
        waitUntil(() -> activity.isFinishing());
        Map<String, String> feedback = backend.feedback.get(0);
        assertEquals("价格不符", feedback.get("category"));
        assertEquals("101", feedback.get("goods_id"));
    }
}
