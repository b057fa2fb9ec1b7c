/*
 * Opens the reviews, the shop coupons and the combo of goods 8 from its details page, reusing the
 * answer and opener from GoodDetailsTest. Each test checks the request its screen sends, what the
 * screen shows, and the screen or request a tap leads to.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.dxalg.activity.CardCouponActivity;
import com.lc.dxalg.activity.ComboActivity;
import com.lc.dxalg.activity.EvaluateMoreActivity;
import com.lc.dxalg.activity.GalleryActivity;
import com.lc.dxalg.activity.NormalGoodDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Reviews, coupons and the combo of a goods, each opened from its details page. */
public class GoodExtrasTest extends AppTest {

    /**
     * Review answer with counts per kind and two reviews: one with attributes and two pictures,
     * and one with neither a nickname nor pictures.
     */
    private static final String REVIEWS = "{\"code\":200,\"message\":\"ok\","
            + "\"statistics\":{\"all_count\":2,\"good_count\":1,\"centre_count\":1,\"bad_count\":0,\"img_count\":1},"
            + "\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
            + "{\"nickname\":\"阿甲\",\"content\":\"好吃\",\"grade\":5,\"attr\":\"红,大\",\"create_time\":\"2020-01-01\","
            + "\"picArr\":[{\"path\":\"http://127.0.0.1/p1.png\"},{\"path\":\"http://127.0.0.1/p2.png\"}]},"
            + "{\"nickname\":\"\",\"content\":\"一般\",\"grade\":3,\"create_time\":\"2020-01-02\"}]}}";

    /**
     * Stubs goods 8, logs in member 5 and opens the details page; each test stubs its own screen's
     * answer first.
     */
    private NormalGoodDetailsActivity details() throws Exception {
        json("shop_goods/view", GoodDetailsTest.DETAILS);
        login("5");
        return GoodDetailsTest.details(this);
    }

    @Test
    public void reviewsFilterByGradeAndOpenTheGallery() throws Exception {
        json("shop_goods_evaluate/combo_list", REVIEWS);
        NormalGoodDetailsActivity details = details();
        click(details, R.id.good_details_evaluate_evaluate);
        EvaluateMoreActivity reviews = next(details, EvaluateMoreActivity.class);
        assertEquals("8", server.last("shop_goods_evaluate/combo_list").param("goods_id"));
        View root = root(reviews);
        List<String> t = texts(root);
        // The counts come from statistics, and the review with an empty nickname shows 该用户无昵称
        // instead.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("全部 2", "好评 1", "有图 1", "阿甲", "好吃", "属性类别：红,大", "该用户无昵称", "一般")));
        click(reviews, R.id.evaluate_more_fine);
        // The grade filter button asks for grade 4.
        assertEquals("4", server.last("shop_goods_evaluate/combo_list").param("grade"));

        RecyclerView pictures = reviews.findViewById(R.id.good_details_evaluate_recycler);
        // Taps the second picture of the first review, at position 1.
        click(pictures.findViewHolderForAdapterPosition(1).itemView);
        Intent gallery = nextIntent(reviews, GalleryActivity.class);
        assertEquals(1, gallery.getIntExtra("position", -1));
        // The gallery gets the tapped position and all of that review's pictures.
        assertEquals(2, ((List<?>) gallery.getSerializableExtra("images")).size());
        // Starting the gallery with that intent shows it can open from these extras.
        start(GalleryActivity.class, gallery);
    }

    @Test
    public void noReviewsShowTheEmptyView() throws Exception {
        // Empty statistics and an empty page of reviews.
        json("shop_goods_evaluate/combo_list", "{\"code\":200,\"message\":\"ok\",\"statistics\":{},\"data\":{\"data\":[]}}");
        NormalGoodDetailsActivity details = details();
        click(details, R.id.good_details_evaluate_evaluate);
        EvaluateMoreActivity reviews = next(details, EvaluateMoreActivity.class);
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.evaluate_more_empty_view).getVisibility());
        assertTrue(texts(root(reviews)).contains("暂时还没有评论"));
    }

    @Test
    public void couponsOfTheShopAreReceived() throws Exception {
        json("coupon/coupon_list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"91\",\"title\":\"满10减2\",\"actual_price\":\"2\",\"virtual_price\":\"10\",\"receive_status\":\"0\"},"
                + "{\"id\":\"92\",\"title\":\"满20减5\",\"actual_price\":\"5\",\"virtual_price\":\"20\",\"receive_status\":\"1\"}]}}");
        json("coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\"}");
        NormalGoodDetailsActivity details = details();
        click(details, R.id.good_details_ll_title_coupon);
        CardCouponActivity coupons = next(details, CardCouponActivity.class);
        // Coupons are asked for with the goods' member_id, 3, as shop_id.
        assertEquals("3", server.last("coupon/coupon_list").param("shop_id"));
        View root = root(coupons);
        // A virtual price of 10 reads as 消费满10.00元使用.
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList("满10减2", "满20减5", "消费满10.00元使用")));
        // receive_status 1 marks coupon 92 as already received, so it takes no click.
        assertNull("a received coupon takes no click", clickable(byText(root, "满20减5")));
        clickText(root, "满10减2");
        assertEquals("91", server.last("coupon/get_coupon").param("coupon_id"));
        assertEquals("5", server.last("coupon/get_coupon").param("user_id"));
        assertEquals("领取成功", toast());
        frame();
        // After the success toast and a frame, coupon 91 takes no click either.
        assertNull("the received coupon takes no second claim", clickable(byText(root, "满10减2")));
    }

    @Test
    public void comboShowsItsGoodsAndPrices() throws Exception {
        json("shop_goods/combo_list", "{\"code\":200,\"message\":\"ok\",\"combo\":{\"combo_price\":\"18\",\"total\":\"20\"},"
                + "\"shop\":{\"shop_id\":\"3\",\"shop_title\":\"梨铺\"},"
                + "\"data\":[{\"id\":\"8\",\"title\":\"雪梨\",\"price\":\"12.00\"},{\"id\":\"9\",\"title\":\"鸭梨\",\"price\":\"8.00\"}]}");
        NormalGoodDetailsActivity details = details();
        click(details, R.id.good_details_ll_combo);
        ComboActivity combo = next(details, ComboActivity.class);
        // combo_id 66 and shop_id 3 come from the details answer.
        assertEquals("66", server.last("shop_goods/combo_list").param("combo_id"));
        assertEquals("3", server.last("shop_goods/combo_list").param("shop_id"));
        List<String> t = texts(root(combo));
        // A combo_price of 18 and a total of 20 are shown with two decimals.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("雪梨", "鸭梨", "¥18.00", "¥20.00")));
    }
}
