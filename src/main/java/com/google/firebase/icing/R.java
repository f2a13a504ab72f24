package com.google.firebase.icing;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int allowShortcuts = 2130968617;
        public static final int contentProviderUri = 2130968766;
        public static final int corpusId = 2130968771;
        public static final int corpusVersion = 2130968772;
        public static final int defaultIntentAction = 2130968778;
        public static final int defaultIntentActivity = 2130968779;
        public static final int defaultIntentData = 2130968780;
        public static final int documentMaxAgeSecs = 2130968793;
        public static final int featureType = 2130968832;
        public static final int indexPrefixes = 2130968878;
        public static final int inputEnabled = 2130968880;
        public static final int noIndex = 2130969027;
        public static final int paramName = 2130969037;
        public static final int paramValue = 2130969038;
        public static final int perAccountTemplate = 2130969044;
        public static final int schemaOrgProperty = 2130969069;
        public static final int schemaOrgType = 2130969070;
        public static final int searchEnabled = 2130969075;
        public static final int searchLabel = 2130969078;
        public static final int sectionContent = 2130969080;
        public static final int sectionFormat = 2130969081;
        public static final int sectionId = 2130969082;
        public static final int sectionType = 2130969083;
        public static final int sectionWeight = 2130969084;
        public static final int semanticallySearchable = 2130969088;
        public static final int settingsDescription = 2130969089;
        public static final int sourceClass = 2130969123;
        public static final int subsectionSeparator = 2130969144;
        public static final int toAddressesSection = 2130969239;
        public static final int trimmable = 2130969250;
        public static final int userInputSection = 2130969269;
        public static final int userInputTag = 2130969270;
        public static final int userInputValue = 2130969271;

        private attr() {
        }
    }

    public static final class id {
        public static final int contact = 2131296437;
        public static final int date = 2131296458;
        public static final int demote_common_words = 2131296461;
        public static final int demote_rfc822_hostnames = 2131296462;
        public static final int email = 2131296514;
        public static final int html = 2131296595;
        public static final int icon_uri = 2131296599;
        public static final int index_entity_types = 2131296618;
        public static final int instant_message = 2131296624;
        public static final int intent_action = 2131296625;
        public static final int intent_activity = 2131296626;
        public static final int intent_data = 2131296627;
        public static final int intent_data_id = 2131296628;
        public static final int intent_extra_data = 2131296629;
        public static final int large_icon_uri = 2131296731;
        public static final int match_global_nicknames = 2131296767;
        public static final int omnibox_title_section = 2131296816;
        public static final int omnibox_url_section = 2131296817;
        public static final int plain = 2131296835;
        public static final int rfc822 = 2131296896;
        public static final int text1 = 2131297019;
        public static final int text2 = 2131297020;
        public static final int thing_proto = 2131297034;
        public static final int url = 2131297081;

        private id() {
        }
    }

    public static final class styleable {
        public static final int[] AppDataSearch = new int[0];
        public static final int[] Corpus = {R.attr.contentProviderUri, R.attr.corpusId, R.attr.corpusVersion, R.attr.documentMaxAgeSecs, R.attr.perAccountTemplate, R.attr.schemaOrgType, R.attr.semanticallySearchable, R.attr.trimmable};
        public static final int Corpus_contentProviderUri = 0;
        public static final int Corpus_corpusId = 1;
        public static final int Corpus_corpusVersion = 2;
        public static final int Corpus_documentMaxAgeSecs = 3;
        public static final int Corpus_perAccountTemplate = 4;
        public static final int Corpus_schemaOrgType = 5;
        public static final int Corpus_semanticallySearchable = 6;
        public static final int Corpus_trimmable = 7;
        public static final int[] FeatureParam = {R.attr.paramName, R.attr.paramValue};
        public static final int FeatureParam_paramName = 0;
        public static final int FeatureParam_paramValue = 1;
        public static final int[] GlobalSearch = {R.attr.defaultIntentAction, R.attr.defaultIntentActivity, R.attr.defaultIntentData, R.attr.searchEnabled, R.attr.searchLabel, R.attr.settingsDescription};
        public static final int GlobalSearchCorpus_allowShortcuts = 0;
        public static final int[] GlobalSearchCorpus = {R.attr.allowShortcuts};
        public static final int GlobalSearchSection_sectionContent = 0;
        public static final int GlobalSearchSection_sectionType = 1;
        public static final int[] GlobalSearchSection = {R.attr.sectionContent, R.attr.sectionType};
        public static final int GlobalSearch_defaultIntentAction = 0;
        public static final int GlobalSearch_defaultIntentActivity = 1;
        public static final int GlobalSearch_defaultIntentData = 2;
        public static final int GlobalSearch_searchEnabled = 3;
        public static final int GlobalSearch_searchLabel = 4;
        public static final int GlobalSearch_settingsDescription = 5;
        public static final int IMECorpus_inputEnabled = 0;
        public static final int IMECorpus_sourceClass = 1;
        public static final int IMECorpus_toAddressesSection = 2;
        public static final int IMECorpus_userInputSection = 3;
        public static final int IMECorpus_userInputTag = 4;
        public static final int IMECorpus_userInputValue = 5;
        public static final int[] IMECorpus = {R.attr.inputEnabled, R.attr.sourceClass, R.attr.toAddressesSection, R.attr.userInputSection, R.attr.userInputTag, R.attr.userInputValue};
        public static final int SectionFeature_featureType = 0;
        public static final int[] SectionFeature = {R.attr.featureType};
        public static final int Section_indexPrefixes = 0;
        public static final int Section_noIndex = 1;
        public static final int Section_schemaOrgProperty = 2;
        public static final int Section_sectionFormat = 3;
        public static final int Section_sectionId = 4;
        public static final int Section_sectionWeight = 5;
        public static final int Section_subsectionSeparator = 6;
        public static final int[] Section = {R.attr.indexPrefixes, R.attr.noIndex, R.attr.schemaOrgProperty, R.attr.sectionFormat, R.attr.sectionId, R.attr.sectionWeight, R.attr.subsectionSeparator};

        private styleable() {
        }
    }
}
