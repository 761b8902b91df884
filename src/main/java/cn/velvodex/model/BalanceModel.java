package cn.velvodex.model;

/**
 * The wallet's balances (fen) and tips ("little red flowers"), with the tip exchange rate.
 */
public class BalanceModel {

    private int balance;
    private int availableBalance;
    private int tipBalance;
    private int tipRate;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public int getTipBalance() {
        return tipBalance;
    }

    public void setTipBalance(int tipBalance) {
        this.tipBalance = tipBalance;
    }

    public int getTipRate() {
        return tipRate;
    }

    public void setTipRate(int tipRate) {
        this.tipRate = tipRate;
    }
}
