package com.jalsator.kevinboirel.strivee.Utils.Helpers

import com.jalsator.kevinboirel.strivee.Utils.doubleToRoundInt

import java.util.ArrayList
import java.util.Collections
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

object GraphHelper {
    /**
     * Returns the number of intervals between y labels and the size of each interval in the format : [nbOfIntervals, intervalSize]
     * @param data First dataset
     * @param data2 Second dataset
     * @return IntArray(2) containing the number of intervals and the increment between labels, or [0, 0] if a dataset is empty
     */
    fun getIntervals(data: ArrayList<Double>, data2: ArrayList<Double>) : IntArray{
        // Collections.min and max throw on an empty list.
        if (!data.isEmpty() && !data2.isEmpty()) {

            // Determines min and max weights over both datasets.
            val lowerWeight = min(Collections.min(data), Collections.min(data2))
            val highestWeight = max(Collections.max(data), Collections.max(data2))

            val minWeight = lowerWeight
            val maxWeight = highestWeight

            // Weights increment between each y label on the graph
            var intervals = 1.0
            val delta: Double = maxWeight - minWeight

            // Number of intervals that will be displayed
            var deltaRegroupByIntervals = ceil(delta / intervals)

            // If the display contain more than 18 y labels
            while (deltaRegroupByIntervals > 18.0) {
                // Generate 1, 2, 4, then 5, 10, 15, ...
                if (intervals < 5) {
                    val isFour = intervals == 4.0
                    if (isFour) {
                        // Going from an increment of 4 to 5 scales the count by 4/5, so 20 labels
                        // become ceil(16.0) = 16.
                        deltaRegroupByIntervals = ceil(deltaRegroupByIntervals * 0.8)
                        intervals = 5.0
                    } else {
                        deltaRegroupByIntervals = ceil(deltaRegroupByIntervals / 2.0)
                        intervals *= 2.0
                    }
                } else {
                    val isEight = intervals == 8.0
                    if (!isEight) {
                        intervals += 5.0
                        // The new increment divided by the old one is intervals/(intervals - 5),
                        // so the count shrinks by that ratio (5 to 10 halves it). It is only
                        // rounded up at the return.
                        deltaRegroupByIntervals /= 1 + 5.0 / (intervals - 5.0)
                    }
                }
                // Gives up when the increment grows too large
                if (intervals > 1000) {
                    // A zero count ends the loop, so the result is [0, increment].
                    deltaRegroupByIntervals = 0.0
                }
            }

            // A delta of 50 goes 50 to 25 (step 2) to 13 (step 4), giving [13, 4].
            return intArrayOf(doubleToRoundInt(ceil(deltaRegroupByIntervals)), doubleToRoundInt(intervals))
        }
        else
            return intArrayOf(0, 0)
    }
}
