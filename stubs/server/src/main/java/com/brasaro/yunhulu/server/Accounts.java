package com.brasaro.yunhulu.server;

/**
 * Endpoints of accounts, sign-in, profiles, roles and invoices.
 */
class Accounts {

    static void register(final Server server) {
    }
}
