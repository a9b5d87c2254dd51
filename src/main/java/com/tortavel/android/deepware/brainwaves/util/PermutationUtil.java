/*
 * Produces the orderings of an integer list in lexicographic order. nextPermutation rearranges a
 * list in place into its next order and returns false once it is the last one. allPermutations
 * sorts the input and collects a copy of each order.
 */
package com.tortavel.android.deepware.brainwaves.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermutationUtil extends BaseUtil {
    public static void swap(List<Integer> a, int i, int change) {
        Integer helper = a.get(i);
        a.set(i, a.get(change));
        a.set(change, helper);
    }

    public static boolean nextPermutation(List<Integer> a) {
        int i = a.size() - 2;
        // Finds the rightmost i where a[i] < a[i+1]. If there is none, the list is descending,
        // which is the last order.
        while (i >= 0 && a.get(i) >= a.get(i + 1)) {
            i--;
        }
        if (i < 0) {
            return false;
        }
        int j = a.size() - 1;
        while (a.get(i) >= a.get(j)) {
            j--;
        }
        swap(a, i, j);
        // Reverses the descending tail after i so that it ascends. For example, [1,3,2] gives i=0
        // and j=2, the swap gives [2,3,1], and the reversal gives [2,1,3].
        int len = (a.size() - (i + 1));
        for (int k = 0; k < len / 2; k++) {
            swap(a, i + 1 + k, a.size() - k - 1);
        }
        return true;
    }

    public static List allPermutations(List<Integer> nums) {
        List<List<Integer>> result = new ArrayList<List<Integer>>();
        // Sorting changes the caller's list, and the loop leaves that list in descending order.
        // Because the tests use >=, equal values produce each distinct order only once: [1,1]
        // yields just [1,1].
        Collections.sort(nums);
        do {
            ArrayList<Integer> temp = new ArrayList<Integer>();
            temp.addAll(nums);
            result.add(temp);
        } while (nextPermutation(nums));
        return result;
    }
}
