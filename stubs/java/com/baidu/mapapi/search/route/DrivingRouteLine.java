/* Stand-in for the Baidu search SDK's DrivingRouteLine: a route as steps, each with its way points and instructions. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final int distance;
    private final List<DrivingStep> steps;

    DrivingRouteLine(int distance, List<DrivingStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    /** Length in metres. */
    public int getDistance() {
        return distance;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints;
        private final String instructions;

        DrivingStep(List<LatLng> wayPoints, String instructions) {
            this.wayPoints = wayPoints;
            this.instructions = instructions;
        }

        /** The points the step passes, in driving order, from its start to its end. */
        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
