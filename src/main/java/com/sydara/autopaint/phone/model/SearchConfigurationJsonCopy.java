/*
 * Carries the same IsShow and Sequence pairs as a list, with each entry naming its setting by a
 * Code string instead of by a dedicated field and type. The list is stored and returned as the
 * same reference, so changes made through either side are visible to both.
 */
package com.sydara.autopaint.phone.model;

import java.util.List;

public class SearchConfigurationJsonCopy {

    public List<SearchConfiguration> SearchConfiguration;

    public List<SearchConfiguration> getSearchConfiguration() {
        return SearchConfiguration;
    }

    public void setSearchConfiguration(List<SearchConfiguration> searchConfiguration) {
        // The parameter differs from the field only in case, so the unqualified assignment targets
        // the field.
        SearchConfiguration = searchConfiguration;
    }

    public static class SearchConfiguration{

        private String Code;
        private int IsShow;
        private int Sequence;

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int IsShow) {
            this.IsShow = IsShow;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int Sequence) {
            this.Sequence = Sequence;
        }
    }
}
