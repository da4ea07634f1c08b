package com.brasaro.yunhulu.cloudgourd.ui.activity;

/**
 * Pays a Madrid trademark order ("OrderNumber") as any order is paid.
 */
public class MadridPayActivity extends UnitServicePayActivity {
}
