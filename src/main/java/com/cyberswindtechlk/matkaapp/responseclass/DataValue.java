package com.cyberswindtechlk.matkaapp.responseclass;

import java.util.List;

/** The game-rates reply: one row a game, in display order. */
public class DataValue extends DataResponse<List<DataValue.Data>> {

    public static class Data {

        private String cost_amount;
        private String earning_amount;

        public String getCost_amount() {
            return cost_amount;
        }

        public String getEarning_amount() {
            return earning_amount;
        }
    }
}
