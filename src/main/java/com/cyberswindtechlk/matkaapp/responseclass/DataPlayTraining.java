package com.cyberswindtechlk.matkaapp.responseclass;

/** The how-to-play reply; its data is the training text. */
public class DataPlayTraining extends DataResponse<String> {
}
