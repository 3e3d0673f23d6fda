/*
 * Maps one collected driver with snake_case fields: fcd_id and fdi_id, the name, telephone, car
 * number and model, head picture and an int evaluate_score. Only select has a setter; it holds the
 * list's check state and starts false.
 */
package com.prinorex.jdistribution.ui.collection.entity;

/**
 * A collected driver as /merchant/queryCollectDriver answers it; select is the list's check state.
 */
public class Driver {
    private String fcd_id;
    private String fdi_id;
    private String driver_name;
    private String driver_telephone;
    private String car_num;
    private String car_model_name;
    private String head_path;
    private int evaluate_score;
    private boolean select;

    public String getFcd_id() {
        return fcd_id;
    }

    public String getFdi_id() {
        return fdi_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_telephone() {
        return driver_telephone;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getCar_model_name() {
        return car_model_name;
    }

    public String getHead_path() {
        return head_path;
    }

    public int getEvaluate_score() {
        return evaluate_score;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
