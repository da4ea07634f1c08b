package com.brasaro.yunhulu.cloudgourd.ui.activity;

/**
 * Signs an order's contract as SignElectronicContractActivity does.
 */
public class TMServiceElectronicContractActivity extends SignElectronicContractActivity {
}
