package cn.velvodex.view.customcarcountview;

/**
 * Hears the count of a {@link CounterView}.
 */
public interface IChangeCoutCallback {

    /** The count was changed by the user. */
    void change(int count);

    /** The amount of a priced item: its index, its count and its price. */
    void amount(int index, int count, double price);
}
