package cn.velvodex.view.sortlistview;

/**
 * Order of the index letters of the sorted lists: A to Z, then "#".
 */
final class SortLetters {

    private SortLetters() {
    }

    static int compare(String a, String b) {
        boolean aOther = a == null || "#".equals(a);
        boolean bOther = b == null || "#".equals(b);
        if (aOther || bOther) {
            return aOther == bOther ? 0 : (aOther ? 1 : -1);
        }
        return a.compareTo(b);
    }
}
