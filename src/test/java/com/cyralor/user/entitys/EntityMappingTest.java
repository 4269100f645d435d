package com.cyralor.user.entitys;

import com.cyralor.user.Stub;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Gson mapping rules that a job rests on where no screen's test reaches them, read from the server stand-in. */
public class EntityMappingTest {

    @Test
    public void ratingLabelsComeUnderTheirStarCounts() throws Exception {
        // EvaluateActivity lists data."1".."5" for the stars given; those keys are no Java names
        CommentEntity.DataBean labels = new Gson().fromJson(Stub.post("/system/labels").toString(),
                CommentEntity.class).getData();
        assertEquals("态度恶劣", labels.get_$1().get(0).getName());
        assertEquals(2, labels.get_$2().size());
        assertEquals(2, labels.get_$3().size());
        assertEquals("准时到达", labels.get_$4().get(0).getName());
        assertEquals(4, labels.get_$5().size());
    }
}
