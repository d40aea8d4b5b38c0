// Stand-in for the AAChartCore chart library: the touched point reported by AAChartView.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AAChartCreator;

/**
 * Which point the finger is over.
 */
public class AAMoveOverEventMessageModel {
    /** Index of the category (x position) nearest to the touch. */
    public int index;
    public String category;

    AAMoveOverEventMessageModel(int index, String category) {
        this.index = index;
        this.category = category;
    }
}
