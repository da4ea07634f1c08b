/*
 * Wraps one enterprise card under data, with getters only. Most fields are plain text or numbers;
 * otherInfo nests an OtherInfo, which holds an FjInfo and a GqInfo, each with an IS_SHOW flag and
 * an END_DATE. OtherInfo, FjInfo and GqInfo are static classes of ClaimedCardBean itself, not of
 * DataBean, so outside code names them as ClaimedCardBean.OtherInfo and so on.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * An enterprise's card. type 1 is a general enterprise, 2 a university, 3 a public institution;
 * claimStatus 1 is claimed by the signed-in user. otherInfo holds the fee-reduction record (FJ),
 * the high-tech certificate (GQ) and whether the user closed the city and important blocks.
 */
public class ClaimedCardBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private String name;
        private String unifySociologyCreditCode;
        private int claimStatus;
        private String corporation;
        private String registeredCapital;
        private String establishDate;
        private String telephone;
        private String email;
        private String address;
        /**
         * A long number, while establishDate stays text; the two are not converted into each other
         * here.
         */
        private long createAt;
        private String area;
        /**
         * The fields from competentDepartment to project985 are plain strings, and this class does
         * not tie any of them to a particular type value.
         */
        private String competentDepartment;
        private String schoolLevel;
        private String operationPeriod;
        private String project211;
        private String project985;
        /**
         * Can be null; check it before reading FJ_INFO, GQ_INFO or the two block flags.
         */
        private OtherInfo otherInfo;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getUnifySociologyCreditCode() {
            return unifySociologyCreditCode;
        }

        public int getClaimStatus() {
            return claimStatus;
        }

        public String getCorporation() {
            return corporation;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getEstablishDate() {
            return establishDate;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getArea() {
            return area;
        }

        public String getCompetentDepartment() {
            return competentDepartment;
        }

        public String getSchoolLevel() {
            return schoolLevel;
        }

        public String getOperationPeriod() {
            return operationPeriod;
        }

        public String getProject211() {
            return project211;
        }

        public String getProject985() {
            return project985;
        }

        public OtherInfo getOtherInfo() {
            return otherInfo;
        }
    }

    public static class OtherInfo {
        private FjInfo FJ_INFO;
        private GqInfo GQ_INFO;
        /**
         * Primitive booleans default to false when never set, which the getters report as not
         * closed.
         */
        private boolean CITY_IMPORTANT;
        private boolean IMPORTANT;

        public FjInfo getFJ_INFO() {
            return FJ_INFO;
        }

        public GqInfo getGQ_INFO() {
            return GQ_INFO;
        }

        /** true once the city block is closed */
        public boolean CityImportant() {
            return CITY_IMPORTANT;
        }

        /** true once the important block is closed */
        public boolean Important() {
            return IMPORTANT;
        }
    }

    public static class FjInfo {
        /**
         * Both FjInfo and GqInfo expose IS_SHOW through isIS_SHOW, so a caller can decide whether
         * to show each record before reading its text fields.
         */
        private boolean IS_SHOW;
        private String RECORD_NO;
        private String APPLY_DATE;
        private String END_DATE;

        public boolean isIS_SHOW() {
            return IS_SHOW;
        }

        public String getRECORD_NO() {
            return RECORD_NO;
        }

        public String getAPPLY_DATE() {
            return APPLY_DATE;
        }

        public String getEND_DATE() {
            return END_DATE;
        }
    }

    public static class GqInfo {
        private boolean IS_SHOW;
        private String END_DATE;
        /**
         * Certificate number as text, named CERTIFICATENO without an underscore, unlike RECORD_NO
         * in FjInfo.
         */
        private String CERTIFICATENO;

        public boolean isIS_SHOW() {
            return IS_SHOW;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public String getCERTIFICATENO() {
            return CERTIFICATENO;
        }
    }
}
