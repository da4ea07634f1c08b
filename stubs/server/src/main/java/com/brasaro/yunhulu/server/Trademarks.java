package com.brasaro.yunhulu.server;

/**
 * Endpoints of trademark classes, Madrid registration and the searches.
 */
class Trademarks {

    static void register(final Server server) {
    }
}
