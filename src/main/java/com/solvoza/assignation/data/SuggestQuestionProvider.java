/*
 * Serves random suggested questions from a JSON array bundled as a raw resource. The single
 * instance comes from a holder class. The first getRandomQuestion call reads and parses the
 * resource into the static questions list, and later calls reuse that list.
 */
package com.solvoza.assignation.data;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.sdk.bean.common.SuggestQuestionItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import net.tym.tcyl.R;

public class SuggestQuestionProvider
{
    private static List<SuggestQuestionItem> questions;

    private SuggestQuestionProvider()
    {
    }

    public static SuggestQuestionProvider getInstance()
    {
        return SuggestQuestionProvider.SingletonHolder.INSTANCE;
    }

    /**
     * 随机下标，简单的随机算法，够用就可以了
     */
    private int randomIndex()
    {
        Random random = new Random();
        // nextInt(87) yields 0 to 86, and the modulus 89 leaves those values unchanged, so only
        // the first 87 entries can be picked and the list needs at least that many.
        return random.nextInt(87)%(88-0+1) + 0;
    }

    /**
     * Lines are joined without separators and the result is trimmed; on IOException the error is
     * logged and a NullPointerException is thrown instead of returning.
     */
    private String readJson()
    {
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                SingleAssignationApplication.getInstance().getResources().openRawResource(R.raw.suggest_question))))
        {
            StringBuilder buf = new StringBuilder();

            String line;
            while ( (line = bufferedReader.readLine()) != null )
            {
                buf.append(line);
            }

            return buf.toString().trim();
        }
        catch (IOException e)
        {
            Logger.e(e.getMessage());
        }

        throw new NullPointerException("loadJson failed ");
    }

    public SuggestQuestionItem getRandomQuestion()
    {
        if (questions == null)
        {
            questions = JSON.parseArray(readJson(), SuggestQuestionItem.class);
        }

        return questions.get(randomIndex());
    }

    private static class SingletonHolder
    {
        private static final SuggestQuestionProvider INSTANCE = new SuggestQuestionProvider();
    }
}
