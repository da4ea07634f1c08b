package com.brasaro.yunhulu.server;

/**
 * Endpoints of orders, contracts, payments and annual-fee bills.
 */
class Orders {

    static void register(final Server server) {
    }
}
