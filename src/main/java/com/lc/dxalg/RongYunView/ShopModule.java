/*
 * Adds one ShopPlugin, carrying the shop id, to the library's default plugin list for every
 * conversation type.
 */
package com.lc.dxalg.RongYunView;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ShopModule extends DefaultExtensionModule {
    private ShopPlugin myPlugin;
    public String shop_id;

    public ShopModule(String shop_id){
        myPlugin = new ShopPlugin(shop_id);
        this.shop_id = shop_id;
        myPlugin.shop_id = shop_id;
    }
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> moduleList = super.getPluginModules(conversationType);
        // The same plugin instance is appended after the default entries on each call.
        moduleList.add(myPlugin);
        return moduleList;
    }
}
