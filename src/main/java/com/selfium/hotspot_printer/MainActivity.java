/*
 * Sets up the engine when the activity is created: it attaches the printer plugin and serves the
 * app_version channel with a handler built on this activity.
 */
package com.selfium.hotspot_printer;

import app.printer.PrinterPlugin;
import app.printer.VersionChannelHandler;

import channels.PluginChannel;

import embedding.EngineActivity;

import messaging.ChannelMessenger;

public final class MainActivity extends EngineActivity {
    @Override
    protected void configureEngine(ChannelMessenger messenger) {
        addPlugin(new PrinterPlugin());
        new PluginChannel(messenger, "app_version").setCallHandler(new VersionChannelHandler(this));
    }
}
