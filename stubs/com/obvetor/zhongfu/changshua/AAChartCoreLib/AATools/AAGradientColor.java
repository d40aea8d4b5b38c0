// Stand-in for the AAChartCore chart library: builds a linear gradient fill description that AAChartView paints.
package com.obvetor.zhongfu.changshua.AAChartCoreLib.AATools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gradient fills for series.
 */
public class AAGradientColor {

    /**
     * A two-colour gradient in the given direction: {"linearGradient": {x1, y1, x2, y2},
     * "stops": [[0, startColor], [1, endColor]]}. Colours are CSS strings ("#RRGGBB" or
     * "rgba(r, g, b, a)").
     */
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction,
                                                     String startColor, String endColor) {
        Map<String, Object> points = new LinkedHashMap<>();
        points.put("x1", direction.x1);
        points.put("y1", direction.y1);
        points.put("x2", direction.x2);
        points.put("y2", direction.y2);
        Map<String, Object> gradient = new LinkedHashMap<>();
        gradient.put("linearGradient", points);
        gradient.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return gradient;
    }
}
