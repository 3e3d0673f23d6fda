/*
 * Groups banks under a title. Each nested BankEntity carries a bank name and an icon address, and
 * neither class has setters.
 */
package com.prinorex.jdistribution.ui.wallet.entity;

import java.util.List;

/**
 * A titled group of banks.
 */
public class BankItem {
    private String title;
    private List<BankEntity> bankEntity;

    public String getTitle() {
        return title;
    }

    public List<BankEntity> getBankEntity() {
        return bankEntity;
    }

    public static class BankEntity {
        private String bankName;
        private String bankIconUrl;

        public String getBankName() {
            return bankName;
        }

        public String getBankIconUrl() {
            return bankIconUrl;
        }
    }
}
