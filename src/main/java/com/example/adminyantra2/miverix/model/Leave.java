package com.example.adminyantra2.miverix.model;

/**
 * One line of a leave ledger: date, particulars, amounts debited and credited, the balance
 * after it, a flag ("1" marks a highlighted line) and a message. All strings, null until set.
 */
public class Leave {

    private String date, particulars, debited, credited, balance, flag, message;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getParticulars() {
        return particulars;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public String getDebited() {
        return debited;
    }

    public void setDebited(String debited) {
        this.debited = debited;
    }

    public String getCredited() {
        return credited;
    }

    public void setCredited(String credited) {
        this.credited = credited;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
