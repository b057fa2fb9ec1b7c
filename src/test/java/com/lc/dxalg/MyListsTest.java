/*
 * Drives the app's list screens for favourites, addresses, coupons, the coupon centre, red packets
 * and browsing history through helpers inherited from AppTest. Each test first sets the JSON reply
 * for every endpoint the screen will call. It then opens the screen from the My tab (first
 * argument the user id, 7 here) or a home icon, and acts on the views. Finally it checks what is
 * shown, the toast, and the parameters of the last request the test server recorded for a path. A
 * test that needs a different reply later sets it again before the click that sends the next
 * request.
 */
package com.lc.dxalg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lc.dxalg.activity.AddEditAddressActivity;
import com.lc.dxalg.activity.AreaListActivity;
import com.lc.dxalg.activity.BrowsingHistoryActivity;
import com.lc.dxalg.activity.CityListActivity;
import com.lc.dxalg.activity.CouponActivity;
import com.lc.dxalg.activity.ManageAddressActivity;
import com.lc.dxalg.activity.MyCollectActivity;
import com.lc.dxalg.activity.NavigationActivity;
import com.lc.dxalg.activity.NewTogooActivity;
import com.lc.dxalg.activity.ProvinceListActivity;
import com.lc.dxalg.activity.RedPacketActivity;

import org.junit.Test;

import java.util.List;

/** Favourites, addresses, coupons, coupon centre, red packets, browsing history. */
public class MyListsTest extends AppTest {

    /** Clicks the row of a ListView screen that shows the text. */
    private void pick(Activity a, int listId, String text) {
        // Only rows the ListView has laid out are its children, so a row beyond them is not found
        // and ends in the AssertionError below.
        ListView list = (ListView) a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            // byText searches the whole subtree of the row, and the first row containing the text
            // is clicked, so the area replies give every row a distinct name.
            if (byText(list.getChildAt(i), text) != null) {
                click(list.getChildAt(i));
                return;
            }
        }
        // Failing here names the missing text instead of going on with nothing clicked.
        throw new AssertionError(text + " not listed");
    }

    /**
     * Reply template for the province, city and area lists with two entries; the four %s are an id
     * prefix, a name prefix, then the same pair again. For example String.format(AREAS, "p", "省",
     * "p", "省") gives ids p1 and p2 named 省甲 and 省乙, so picking 省乙 must send area_id p2 to the
     * next level.
     */
    private static final String AREAS = "{\"code\":200,\"data\":[{\"area_id\":\"%s1\",\"area_name\":\"%s甲\"},{\"area_id\":\"%s2\",\"area_name\":\"%s乙\"}]}";

    /**
     * The favourite goods page holds two entries, each with both an id and a collect_id; the
     * delete check expects the id field (32), not collect_id (502), plus the user id 7 passed to
     * myTab.
     */
    @Test
    public void favouriteGoodsListedAndDeleted() throws Exception {
        json("member_collect/collect_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"31\",\"collect_id\":\"501\",\"title\":\"收藏甲\",\"price\":\"12.50\",\"sale_number\":\"8\"},"
                + "{\"id\":\"32\",\"collect_id\":\"502\",\"title\":\"收藏乙\",\"price\":\"3\",\"sale_number\":\"9\"}]}}");
        json("member_collect/collect_del", "{\"code\":200,\"message\":\"ok\"}");
        NavigationActivity nav = myTab("7");
        clickText(root(nav), "商品收藏");
        MyCollectActivity collect = next(nav, MyCollectActivity.class);
        View root = root(collect);
        List<String> shown = texts(root);
        // "销量9" is the row's sale_number 9 after a fixed prefix, so this checks both the title and
        // the formatted count.
        assertTrue(shown.toString(), shown.contains("收藏甲") && shown.contains("销量9"));

        // The selection bar stays hidden until the title's right button switches the screen into
        // editing, which also relabels that button to "完成".
        assertEquals(View.GONE, root.findViewById(R.id.collect_good_all_bar).getVisibility());
        click(collect, R.id.title_right_name);
        assertEquals(View.VISIBLE, root.findViewById(R.id.collect_good_all_bar).getVisibility());
        assertEquals("完成", text(root, R.id.title_right_name));
        // Tapping a row while editing marks it chosen; the bar's cancel button then asks for
        // confirmation, and only the dialog's affirm button sends collect_del.
        click(row(root, "收藏乙"));
        click(root.findViewById(R.id.collect_good_all_bar).findViewById(R.id.collect_all_bar_cancel));
        click(dialog().findViewById(R.id.affirm_affirm));
        assertEquals("32", server.last("member_collect/collect_del").param("id"));
        assertEquals("7", server.last("member_collect/collect_del").param("user_id"));
        assertEquals("取消收藏成功", toast());
    }

    /**
     * Serves an empty page (total 0) and opens the shop side of the favourites directly through
     * the my_collect_shop button, so the list request carries type_id 2 and the shop empty view
     * shows its two-line message.
     */
    @Test
    public void emptyFavouriteShopsAndDeleteWithoutChoice() throws Exception {
        json("member_collect/collect_list", "{\"code\":200,\"data\":{\"total\":0,\"per_page\":10,\"current_page\":1,\"data\":[]}}");
        MyCollectActivity collect = next(myTab("7", R.id.my_collect_shop), MyCollectActivity.class);
        View shops = collect.findViewById(R.id.collect_shop_empty_view);
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertEquals("您还没有收藏店铺\n去逛逛吧", text(shops, R.id.empty_tv));
        assertEquals("2", server.last("member_collect/collect_list").param("type_id"));

        // Deleting in edit mode with nothing chosen must stop at a toast: no collect_del request
        // reaches the server, so server.last gives null.
        assertEquals(View.GONE, collect.findViewById(R.id.collect_shop_all_bar).getVisibility());
        click(collect, R.id.title_right_name);
        click(collect.findViewById(R.id.collect_shop_all_bar).findViewById(R.id.collect_all_bar_cancel));
        assertEquals("请选择店铺", toast());
        assertNull(server.last("member_collect/collect_del"));
    }

    /**
     * Shared address list reply: two addresses in area 9 with the same area_info; the first has
     * status 1 and the second status 0, and tests find them by the row text that joins name and
     * phone with a space.
     */
    private void addresses() throws Exception {
        json("member_address/index", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"81\",\"name\":\"张三\",\"phone\":\"13800000001\",\"area_id\":\"9\",\"area_info\":\"省 市 区\",\"address\":\"一路1号\",\"status\":\"1\"},"
                + "{\"id\":\"82\",\"name\":\"李四\",\"phone\":\"13800000002\",\"area_id\":\"9\",\"area_info\":\"省 市 区\",\"address\":\"二路2号\",\"status\":\"0\"}]}}");
    }

    /**
     * Adding an address walks three chained list screens; each level's reply is made from AREAS
     * with its own prefixes, so the id sent to the next level proves which row was picked.
     */
    @Test
    public void addAddressWithProvinceCityAreaChoice() throws Exception {
        addresses();
        json("area/province_list", String.format(AREAS, "p", "省", "p", "省"));
        json("area/city_list", String.format(AREAS, "c", "市", "c", "市"));
        json("area/area_list", String.format(AREAS, "a", "区", "a", "区"));
        json("member_address/create", "{\"code\":200,\"message\":\"ok\"}");
        ManageAddressActivity manage = next(myTab("7", R.id.my_my_address), ManageAddressActivity.class);
        List<String> shown = texts(root(manage));
        // Rows show name and phone joined by a space, and area_info and address joined by a space.
        assertTrue(shown.toString(), shown.contains("李四 13800000002") && shown.contains("省 市 区 二路2号"));

        click(manage, R.id.title_right_name);
        AddEditAddressActivity add = next(manage, AddEditAddressActivity.class);
        type(root(add), R.id.add_edit_address_name, "王五");
        type(root(add), R.id.add_edit_address_phone, "13900000003");
        type(root(add), R.id.add_edit_address_address, "三路3号");
        click(add, R.id.add_edit_address_setting);
        ProvinceListActivity province = next(add, ProvinceListActivity.class);
        // 省乙 is the second province, id p2, which the city request must carry; 市甲 is id c1 for the
        // area request, and 区乙 gives the final area_id a2.
        pick(province, R.id.province_list_list_view, "省乙");
        CityListActivity city = next(province, CityListActivity.class);
        assertEquals("p2", server.last("area/city_list").param("area_id"));
        pick(city, R.id.city_list_list_view, "市甲");
        AreaListActivity area = next(city, AreaListActivity.class);
        assertEquals("c1", server.last("area/area_list").param("area_id"));
        pick(area, R.id.area_list_list_view, "区乙");
        // Picking the area closes all three list screens together and writes the three names,
        // joined by spaces, back into the form.
        assertTrue(area.isFinishing() && city.isFinishing() && province.isFinishing());
        assertEquals("省乙 市甲 区乙", text(root(add), R.id.add_edit_address_area));

        // The default switch makes status 1; the expected string lists the seven named parameters
        // in order, separated by "|": area_id a2, the composed area text and user id 7 among them.
        click(add, R.id.add_edit_address_default_layout);
        click(add, R.id.title_right_name);
        assertEquals("王五|13900000003|a2|省乙 市甲 区乙|三路3号|1|7", params("member_address/create", "name", "phone", "area_id", "area_info", "address", "status", "user_id"));
        assertEquals("收货地址添加成功", toast());
        assertTrue(add.isFinishing());
    }

    /**
     * Validation runs in order: with only a name, the empty phone gives one toast, and a
     * seven-digit phone gives the phone-check toast; neither sends create nor closes the form.
     */
    @Test
    public void addressFormRejectsWrongPhone() throws Exception {
        addresses();
        ManageAddressActivity manage = next(myTab("7", R.id.my_my_address), ManageAddressActivity.class);
        click(manage, R.id.title_right_name);
        AddEditAddressActivity add = next(manage, AddEditAddressActivity.class);
        type(root(add), R.id.add_edit_address_name, "王五");
        click(add, R.id.title_right_name);
        assertEquals("请输入联系号码", toast());
        type(root(add), R.id.add_edit_address_phone, "1390000");
        click(add, R.id.title_right_name);
        assertEquals("手机号验证失败", toast());
        assertNull(server.last("member_address/create"));
        assertFalse(add.isFinishing());
    }

    /**
     * The second address (id 82, status 0) is made default, then edited, and the first (id 81) is
     * deleted; each action's endpoint reply is set up front.
     */
    @Test
    public void addressSetDefaultEditAndDelete() throws Exception {
        addresses();
        json("member_address/set_default", "{\"code\":200,\"message\":\"ok\"}");
        json("member_address/update", "{\"code\":200,\"message\":\"ok\"}");
        json("member_address/destroy", "{\"code\":200,\"message\":\"ok\"}");
        ManageAddressActivity manage = next(myTab("7", R.id.my_my_address), ManageAddressActivity.class);
        View li = row(root(manage), "李四 13800000002");
        click(li.findViewById(R.id.manage_address_default));
        assertEquals("82", server.last("member_address/set_default").param("id"));
        assertEquals("设置默认地址成功", toast());

        li = row(root(manage), "李四 13800000002");
        click(li.findViewById(R.id.manage_address_edit));
        AddEditAddressActivity edit = next(manage, AddEditAddressActivity.class);
        assertEquals("二路2号", text(root(edit), R.id.add_edit_address_address));
        type(root(edit), R.id.add_edit_address_address, "新路8号");
        click(edit, R.id.title_right_name);
        // The update carries the unchanged id, name and area_id 9 from the list entry, the new
        // address and status 0; once the edit screen closes, the manage list shows the new
        // address.
        assertEquals("82|李四|9|新路8号|0", params("member_address/update", "id", "name", "area_id", "address", "status"));
        assertTrue(edit.isFinishing());
        assertTrue(shown(manage).contains("省 市 区 新路8号"));

        // Delete goes through the same confirm dialog as favourites; destroy gets id 81.
        click(row(root(manage), "张三 13800000001").findViewById(R.id.manage_address_delete));
        click(dialog().findViewById(R.id.affirm_affirm));
        assertEquals("81", server.last("member_address/destroy").param("id"));
        assertEquals("删除成功", toast());
    }

    /**
     * Coupon reply with the tab counts under stat and two coupons: the first has a real date range
     * and is_coupon_type 0, the second has start_time and end_time "0" and is_coupon_type 1.
     */
    private static final String COUPONS = "{\"code\":200,\"stat\":{\"unused\":\"2\",\"been_used\":\"5\",\"stale\":\"0\"},"
            + "\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
            + "{\"id\":\"1\",\"title\":\"满减券\",\"actual_price\":\"10\",\"virtual_price\":\"100\",\"start_time\":\"2024-01-01\",\"end_time\":\"2024-02-01\",\"is_coupon_type\":0},"
            + "{\"id\":\"2\",\"title\":\"通用券\",\"actual_price\":\"5\",\"virtual_price\":\"50\",\"start_time\":\"0\",\"end_time\":\"0\",\"is_coupon_type\":1}]}}";

    @Test
    public void myCouponsByTab() throws Exception {
        json("member_coupon/collect_list", COUPONS);
        // Tab labels embed the stat counts as "( n )", the date range joins start and end with
        // "至", and virtual_price 50 shows with two decimals in the spend threshold text.
        CouponActivity coupons = next(myTab("7", R.id.my_coupon), CouponActivity.class);
        List<String> shown = texts(root(coupons));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("未使用( 2 )", "使用记录( 5 )", "已过期( 0 )",
                "满减券", "2024-01-01至2024-02-01", "无限制", "消费满50.00元使用")));
        // Opening sends status 0 and time 0; the stale tab switches to time 1 with status 0, and
        // the used-history tab to status 1 with time 0.
        assertEquals("0|0|7", params("member_coupon/collect_list", "status", "time", "user_id"));

        click(coupons, R.id.coupon_tab_stale);
        assertEquals("0|1", params("member_coupon/collect_list", "status", "time"));
        click(coupons, R.id.coupon_tab_usedhistory);
        assertEquals("1|0", params("member_coupon/collect_list", "status", "time"));
    }

    /**
     * The coupon centre opens from its home icon, and its RecyclerView adapter must hold both
     * entries.
     */
    @Test
    public void couponCentreFromHomeIconReceivesOneAndAll() throws Exception {
        json("coupon/coupon_index", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"41\",\"title\":\"券一\",\"virtual_price\":50,\"actual_price\":300},"
                + "{\"id\":\"42\",\"title\":\"券二\",\"virtual_price\":100,\"actual_price\":500,\"receive_status\":1}]}}");
        json("coupon/get_coupon", "{\"code\":200,\"message\":\"领取成功\"}");
        json("coupon/get_all_coupon", "{\"code\":200,\"message\":\"全部领取成功\"}");
        NewTogooActivity centre = next(homeIcon("领券中心"), NewTogooActivity.class);
        RecyclerView list = (RecyclerView) centre.findViewById(R.id.data_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // The second child's button claims coupon 42 alone even though its entry carries
        // receive_status 1.
        click(list.getChildAt(1).findViewById(R.id.get_coupon_btn));
        assertEquals("42", server.last("coupon/get_coupon").param("coupon_id"));
        assertEquals("7", server.last("coupon/get_coupon").param("user_id"));
        assertEquals("领取成功", toast());

        // one_btn sends every listed coupon id joined by a comma, 41,42.
        click(centre, R.id.one_btn);
        assertEquals("41,42", server.last("coupon/get_all_coupon").param("coupon_id"));
        assertEquals("全部领取成功", toast());
    }

    /**
     * Red packets open on status 0, time 0, page 1; the second packet's date range and
     * virtual_price 30, shown as 30.00, must appear.
     */
    @Test
    public void redPacketsByTabAndEmpty() throws Exception {
        json("member_packet/collect_list", "{\"code\":200,\"data\":{\"total\":2,\"per_page\":10,\"current_page\":1,\"data\":["
                + "{\"id\":\"5\",\"title\":\"新人红包\",\"actual_price\":\"8\",\"virtual_price\":\"0\",\"start_time\":\"0\",\"end_time\":\"0\"},"
                + "{\"id\":\"6\",\"title\":\"节日红包\",\"actual_price\":\"6\",\"virtual_price\":\"30\",\"start_time\":\"2024-05-01\",\"end_time\":\"2024-05-05\"}]}}");
        RedPacketActivity packets = next(myTab("7", R.id.my_redpacket), RedPacketActivity.class);
        List<String> shown = texts(root(packets));
        assertTrue(shown.toString(), shown.contains("新人红包") && shown.contains("2024-05-01至2024-05-05") && shown.contains("消费满30.00元使用"));
        assertEquals("0|0|1", params("member_packet/collect_list", "status", "time", "page"));

        // The reply is replaced with an empty page before switching tab, so the used tab (status
        // 1, time 0) loads nothing and shows the empty view with its own text.
        json("member_packet/collect_list", "{\"code\":200,\"data\":{\"total\":0,\"per_page\":10,\"current_page\":1,\"data\":[]}}");
        click(packets, R.id.redpacket_tab_used);
        assertEquals("1|0", params("member_packet/collect_list", "status", "time"));
        assertEquals(View.VISIBLE, packets.findViewById(R.id.redpacket_empty_view).getVisibility());
        assertEquals("暂无红包", text(root(packets), R.id.empty_tv));
    }

    /**
     * Browsing history arrives as a list of dates, each with its own goods list, and all of them
     * show in one list under their date headers.
     */
    @Test
    public void browsingHistoryUnderDatesAndDelete() throws Exception {
        json("member_browse/browse_list", "{\"code\":200,\"data\":["
                + "{\"date\":\"2024-03-02\",\"list\":[{\"id\":\"91\",\"goods_id\":\"g1\",\"title\":\"看过一\",\"price\":\"9.90\"},"
                + "{\"id\":\"92\",\"goods_id\":\"g2\",\"title\":\"看过二\",\"price\":\"1\"}]},"
                + "{\"date\":\"2024-03-01\",\"list\":[{\"id\":\"93\",\"goods_id\":\"g3\",\"title\":\"看过三\",\"price\":\"2\"}]}]}");
        json("member_browse/browse_del", "{\"code\":200,\"message\":\"ok\"}");
        BrowsingHistoryActivity history = next(myTab("7", R.id.my_browsing_history), BrowsingHistoryActivity.class);
        View root = root(history);
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("2024-03-02", "看过一", "看过二", "2024-03-01", "看过三")));
        // The floating bar above the list must show the first date group; the selection bar stays
        // hidden until editing starts.
        View bar = history.findViewById(R.id.browsing_history_flotage_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("2024-03-02", text(bar, R.id.browsing_history_date));
        assertEquals(View.GONE, history.findViewById(R.id.browsing_history_all_bar).getVisibility());

        click(history, R.id.title_right_name);
        assertEquals("完成", text(root, R.id.title_right_name));
        View cancel = history.findViewById(R.id.browsing_history_all_bar).findViewById(R.id.browsing_all_bar_cancel);
        // With nothing chosen, the cancel button toasts and sends nothing.
        click(cancel);
        assertEquals("请选择要删除的记录", toast());
        assertNull(server.last("member_browse/browse_del"));

        // Rows from two different date groups can be chosen together; browse_del gets their ids 91
        // and 93 joined by a comma.
        click(row(root, "看过一"));
        click(row(root, "看过三"));
        click(cancel);
        assertEquals("91,93", server.last("member_browse/browse_del").param("id"));
        assertEquals("删除成功", toast());
    }
}
