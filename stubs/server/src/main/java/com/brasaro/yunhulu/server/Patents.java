package com.brasaro.yunhulu.server;

/**
 * Endpoints of patents, enterprises, agents and annual fees.
 */
class Patents {

    static void register(final Server server) {
    }
}
