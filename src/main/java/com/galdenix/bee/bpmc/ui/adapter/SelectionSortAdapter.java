/*
 * Sorts a list of BigDecimal values into ascending order in place by selection sort; the caller
 * passes the list to the constructor, calls sortGivenArray, then reads the same list back from
 * getSortedArray.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SelectionSortAdapter {
    private ArrayList<BigDecimal> inputArray = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy, so sorting reorders that list.
     */
    public SelectionSortAdapter(ArrayList<BigDecimal> inputArray) {
        this.inputArray = inputArray;
    }

    public ArrayList<BigDecimal> getSortedArray(){
        return inputArray;
    }

    /*
        Selection sort: for each position, finds the smallest value in the
        remaining part of the list and swaps it into that position
    */
    public void sortGivenArray(){
        int startScan, index;
        BigDecimal minimum;
        int minIndex;

        // startScan-1 is the slot being filled; for example [3,1,2] becomes [1,3,2] and then
        // [1,2,3], while lists of zero or one element skip the loop.
        for(startScan = 1; startScan < (inputArray.size()); startScan++){
            minIndex = startScan-1;
            minimum = inputArray.get(startScan-1);
            for(index = startScan; index < inputArray.size(); index++){
                if(inputArray.get(index).compareTo(minimum) < 0){
                    minimum = inputArray.get(index);
                    minIndex = index;
                }
            }
            swap(startScan-1, minIndex);
        }
    }

    public void swap(int a, int b){
        BigDecimal temp = inputArray.get(b);
        inputArray.set(b, inputArray.get(a));
        inputArray.set(a, temp);
    }
}
