package com.branezo.tourist.web;

public class MyWebViewClientThree extends MyWebViewClientOne {
}
