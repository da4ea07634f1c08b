package com.brasaro.yunhulu.server;

/**
 * Endpoints of the home screen and the shops: latest order steps, trademark and patent mall lists.
 */
class Home {

    static void register(final Server server) {
    }
}
