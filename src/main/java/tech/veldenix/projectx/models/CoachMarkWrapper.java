package tech.veldenix.projectx.models;

import java.util.List;

/**
 * Gson wrapper of the coach mark list in remote config: {"coachMarkModels": [...]}.
 */
public class CoachMarkWrapper {

    private List<CoachMarkModel> coachMarkModels;

    public List<CoachMarkModel> getCoachMarkModels() {
        return coachMarkModels;
    }
}
