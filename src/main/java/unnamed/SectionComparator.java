/*
 * Orders PlatformItem objects by catalog for the sectioned platform list. The catalog "@" goes
 * before everything, "#" goes after everything, and other catalogs follow String order. Equal
 * catalogs compare as 0.
 */
package unnamed;

import java.util.Comparator;

public class SectionComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        PlatformItem searchitem1 = (PlatformItem) o1;
        PlatformItem searchitem2 = (PlatformItem) o2;
        return compareSearchItems(searchitem1, searchitem2);
    }

    public int compareSearchItems(PlatformItem item1, PlatformItem item2) {
        if (item1.getCatalog().equals(item2.getCatalog()))
            return 0;
        // Example: (@, A) gives -1, (A, #) gives -1, (#, A) gives 1, (A, @) gives 1, and (#, @)
        // also gives 1.
        if (!item1.getCatalog().equals("@") && !item2.getCatalog().equals("#"))
            if (!item1.getCatalog().equals("#") && !item2.getCatalog().equals("@"))
                return item1.getCatalog().compareTo(item2.getCatalog());
            else
                return 1;
        else
            return -1;
    }
}
