// Stand-in for the unavailable RongCloud IM SDK 2.x: the input bar's module; it brings no plugins of its own.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule {

    public DefaultExtensionModule() {
    }

    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
